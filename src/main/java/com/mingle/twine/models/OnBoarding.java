/*
 * Onboarding settings: the age range, the gender and looking-for options, the buttons to show and
 * the autocomplete triggers. Fields use snake-case names, and the getters expose them under
 * camel-case names.
 */
package com.mingle.twine.models;

import java.util.ArrayList;

public class OnBoarding {

    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_GOOGLE = "google";

    private String age_range;
    private ArrayList<String> available_gender;
    private ArrayList<String> available_looking_for;
    /**
     * Minimum typed length before an autocomplete search starts; it works together with the pause
     * time below.
     */
    private int min_length_to_trigger_autocomplete_search;
    private ArrayList<String> onboarding_buttons;
    private int pause_time_to_trigger_autocomplete_search;

    public String getAgeRange() {
        return age_range;
    }

    public ArrayList<String> getGenders() {
        return available_gender;
    }

    public ArrayList<String> getLookingFor() {
        return available_looking_for;
    }

    public int getMinLengthToTriggerAutocompleteSearch() {
        return min_length_to_trigger_autocomplete_search;
    }

    public ArrayList<String> getOnboardingButtons() {
        return onboarding_buttons;
    }

    public int getPauseTimeToTriggerAutocompleteSearch() {
        return pause_time_to_trigger_autocomplete_search;
    }
}
