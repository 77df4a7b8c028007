/*
 * Same shape as the about-me response: a list of suggestion strings, null when the key is missing.
 */
package com.mingle.twine.models.response;

import java.util.ArrayList;

public class GenerateIcebreakerResponse {

  private ArrayList<String> suggestions;

  public ArrayList<String> getSuggestions() {
    return suggestions;
  }
}
