/*
 * Gson model holding a list of generated suggestion strings; the list is null when the key is
 * absent.
 */
package com.mingle.twine.models.response;

import java.util.ArrayList;

public class GenerateAboutMeResponse {

  private ArrayList<String> suggestions;

  public ArrayList<String> getSuggestions() {
    return suggestions;
  }
}
