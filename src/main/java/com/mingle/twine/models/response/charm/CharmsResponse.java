/*
 * Gson model for a page of charms with its Meta and a seen_at string; only the charm list has a
 * getter.
 */
package com.mingle.twine.models.response.charm;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.response.Meta;

import java.util.ArrayList;

public class CharmsResponse {

  /**
   * Gson fills this from either the charms key or the result key; getCharms() returns null when
   * neither is present.
   */
  @SerializedName(value = "charms", alternate = "result") private ArrayList<Charm> charms;
  private Meta meta;
  private String seen_at;

  public ArrayList<Charm> getCharms() {
    return charms;
  }
}
