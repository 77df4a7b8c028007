/*
 * Binds the profile-edit screen's view tree to typed references and evaluates no binding
 * expressions. A static table gives each view id in the layout a slot index. The public
 * constructor walks the root view once through mapBindings into an array of 166 slots, and the
 * private constructor casts each slot to its widget type and hands the views to the superclass in
 * a fixed order. After that the class only tracks a dirty flag: invalidateAll sets it and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

/**
 * Keeps no view references of its own: each view it finds is passed to the superclass constructor,
 * and the only state held here is the dirty flag, guarded by this object's monitor.
 */
public class FragmentProfileEditBindingImpl extends FragmentProfileEditBinding {

    /**
     * No included layouts are listed, so mapBindings builds no nested bindings and fills slots
     * only for the root and for the views named in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 is absent because the
     * root scroll view takes it, so the indices run from 1 to 165 with no gaps or repeats. Adding
     * a view needs three changes together: a new entry here, a matching cast at the right position
     * in the private constructor, and a larger count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the basic-info block, which is cast later to a plain LinearLayout.
        sViewsWithIds.put(R.id.layoutProfileBasicInfo, 1);
        // Media section, slots 2 to 5: the section header, its percent text, the media list and
        // the photo-guidelines button.
        sViewsWithIds.put(R.id.media_title, 2);
        sViewsWithIds.put(R.id.tv_media_percent, 3);
        // Slot 4 is cast to a RecyclerView and passed to the superclass twice, once in each run of
        // arguments.
        sViewsWithIds.put(R.id.rv_profile_medias, 4);
        sViewsWithIds.put(R.id.btn_read_photo_guidelines, 5);
        // About-me section, slots 6 to 15: the header and percent text, then the row container
        // (8), the edit text (9) and the remaining-count text (10), then the generator block (11)
        // with its prompt, icon, label and arrow.
        sViewsWithIds.put(R.id.about_me_title, 6);
        sViewsWithIds.put(R.id.tv_about_me_percent, 7);
        sViewsWithIds.put(R.id.item_about_me, 8);
        sViewsWithIds.put(R.id.et_about_me, 9);
        sViewsWithIds.put(R.id.tv_about_me_remaining_count, 10);
        sViewsWithIds.put(R.id.about_me_generator, 11);
        sViewsWithIds.put(R.id.tv_do_not_know_what_to_say, 12);
        sViewsWithIds.put(R.id.iv_about_me_ai, 13);
        sViewsWithIds.put(R.id.tv_about_me_ai_generator, 14);
        sViewsWithIds.put(R.id.iv_about_me_ai_arrow, 15);
        // Question-answer section, slots 16 to 19: the header, the percent text, the row container
        // and the answers list.
        sViewsWithIds.put(R.id.question_answer_title, 16);
        sViewsWithIds.put(R.id.tv_question_answer_percent, 17);
        sViewsWithIds.put(R.id.item_question_answers, 18);
        sViewsWithIds.put(R.id.rv_question_answers, 19);
        // General section, slots 20 to 46. After the header and percent text, each row takes five
        // consecutive slots in a fixed order: container, icon, title, value and arrow. For
        // example, name uses slots 22 to 26, so the next row, age, starts at 27.
        sViewsWithIds.put(R.id.general_title, 20);
        sViewsWithIds.put(R.id.tv_general_percent, 21);
        // The row containers at 22, 27, 32, 37 and 42 are cast to ConstraintLayout and appear in
        // both argument runs of the super call.
        sViewsWithIds.put(R.id.item_name, 22);
        sViewsWithIds.put(R.id.iv_name, 23);
        sViewsWithIds.put(R.id.tv_name_title, 24);
        // Value texts such as slot 25 are cast to AppCompatTextView and are also passed again in
        // the second run.
        sViewsWithIds.put(R.id.tv_name_value, 25);
        sViewsWithIds.put(R.id.iv_name_arrow, 26);
        sViewsWithIds.put(R.id.item_age, 27);
        sViewsWithIds.put(R.id.iv_age, 28);
        sViewsWithIds.put(R.id.tv_age_title, 29);
        sViewsWithIds.put(R.id.tv_age_value, 30);
        sViewsWithIds.put(R.id.iv_age_arrow, 31);
        sViewsWithIds.put(R.id.item_location, 32);
        sViewsWithIds.put(R.id.iv_location, 33);
        sViewsWithIds.put(R.id.tv_location_title, 34);
        sViewsWithIds.put(R.id.tv_location_value, 35);
        sViewsWithIds.put(R.id.iv_location_arrow, 36);
        sViewsWithIds.put(R.id.item_email, 37);
        sViewsWithIds.put(R.id.iv_email, 38);
        sViewsWithIds.put(R.id.tv_email_title, 39);
        sViewsWithIds.put(R.id.tv_email_value, 40);
        sViewsWithIds.put(R.id.iv_email_arrow, 41);
        sViewsWithIds.put(R.id.item_tags, 42);
        sViewsWithIds.put(R.id.iv_tags, 43);
        sViewsWithIds.put(R.id.tv_tags_title, 44);
        sViewsWithIds.put(R.id.tv_tags_value, 45);
        sViewsWithIds.put(R.id.iv_tags_arrow, 46);
        // Relationship section, slots 47 to 58: the header and percent text, then two five-slot
        // rows starting at 49 and 54.
        sViewsWithIds.put(R.id.relationship_title, 47);
        sViewsWithIds.put(R.id.tv_relationship_percent, 48);
        sViewsWithIds.put(R.id.item_looking_for, 49);
        sViewsWithIds.put(R.id.iv_looking_for, 50);
        sViewsWithIds.put(R.id.tv_looking_for_title, 51);
        sViewsWithIds.put(R.id.tv_looking_for_value, 52);
        sViewsWithIds.put(R.id.iv_looking_for_arrow, 53);
        sViewsWithIds.put(R.id.item_im_here_for, 54);
        sViewsWithIds.put(R.id.iv_im_here_for, 55);
        sViewsWithIds.put(R.id.tv_im_here_for_title, 56);
        sViewsWithIds.put(R.id.tv_im_here_for_value, 57);
        sViewsWithIds.put(R.id.iv_im_here_for_arrow, 58);
        // Basics section, slots 59 to 130: the header and percent text, then fourteen five-slot
        // rows from height (61) to love languages (126 to 130). The count checks out as 61 + 14 ×
        // 5 = 131, which is where the next section starts.
        sViewsWithIds.put(R.id.basics_title, 59);
        sViewsWithIds.put(R.id.tv_basics_percent, 60);
        sViewsWithIds.put(R.id.item_height, 61);
        sViewsWithIds.put(R.id.iv_height, 62);
        sViewsWithIds.put(R.id.tv_height_title, 63);
        sViewsWithIds.put(R.id.tv_height_value, 64);
        sViewsWithIds.put(R.id.iv_height_arrow, 65);
        sViewsWithIds.put(R.id.item_body_type, 66);
        sViewsWithIds.put(R.id.iv_body_type, 67);
        sViewsWithIds.put(R.id.tv_body_type_title, 68);
        sViewsWithIds.put(R.id.tv_body_type_value, 69);
        sViewsWithIds.put(R.id.iv_body_type_arrow, 70);
        sViewsWithIds.put(R.id.item_ethnicity, 71);
        sViewsWithIds.put(R.id.iv_ethnicity, 72);
        sViewsWithIds.put(R.id.tv_ethnicity_title, 73);
        sViewsWithIds.put(R.id.tv_ethnicity_value, 74);
        sViewsWithIds.put(R.id.iv_ethnicity_arrow, 75);
        sViewsWithIds.put(R.id.item_religion, 76);
        sViewsWithIds.put(R.id.iv_religion, 77);
        sViewsWithIds.put(R.id.tv_religion_title, 78);
        sViewsWithIds.put(R.id.tv_religion_value, 79);
        sViewsWithIds.put(R.id.iv_religion_arrow, 80);
        sViewsWithIds.put(R.id.item_marital_status, 81);
        sViewsWithIds.put(R.id.iv_marital_status, 82);
        sViewsWithIds.put(R.id.tv_marital_status_title, 83);
        sViewsWithIds.put(R.id.tv_marital_status_value, 84);
        sViewsWithIds.put(R.id.iv_marital_status_arrow, 85);
        sViewsWithIds.put(R.id.item_children, 86);
        sViewsWithIds.put(R.id.iv_children, 87);
        sViewsWithIds.put(R.id.tv_children_title, 88);
        sViewsWithIds.put(R.id.tv_children_value, 89);
        sViewsWithIds.put(R.id.iv_children_arrow, 90);
        sViewsWithIds.put(R.id.item_want_children, 91);
        sViewsWithIds.put(R.id.iv_want_children, 92);
        sViewsWithIds.put(R.id.tv_want_children_title, 93);
        sViewsWithIds.put(R.id.tv_want_children_value, 94);
        sViewsWithIds.put(R.id.iv_want_children_arrow, 95);
        sViewsWithIds.put(R.id.item_profession, 96);
        sViewsWithIds.put(R.id.iv_profession, 97);
        sViewsWithIds.put(R.id.tv_profession_title, 98);
        sViewsWithIds.put(R.id.tv_profession_value, 99);
        sViewsWithIds.put(R.id.iv_profession_arrow, 100);
        sViewsWithIds.put(R.id.item_interests, 101);
        sViewsWithIds.put(R.id.iv_interests, 102);
        sViewsWithIds.put(R.id.tv_interests_title, 103);
        sViewsWithIds.put(R.id.tv_interests_value, 104);
        sViewsWithIds.put(R.id.iv_interests_arrow, 105);
        sViewsWithIds.put(R.id.item_education, 106);
        sViewsWithIds.put(R.id.iv_education, 107);
        sViewsWithIds.put(R.id.tv_education_title, 108);
        sViewsWithIds.put(R.id.tv_education_value, 109);
        sViewsWithIds.put(R.id.iv_education_arrow, 110);
        sViewsWithIds.put(R.id.item_languages_i_know, 111);
        sViewsWithIds.put(R.id.iv_languages_i_know, 112);
        sViewsWithIds.put(R.id.tv_languages_i_know_title, 113);
        sViewsWithIds.put(R.id.tv_languages_i_know_value, 114);
        sViewsWithIds.put(R.id.iv_languages_i_know_arrow, 115);
        sViewsWithIds.put(R.id.item_zodiac, 116);
        sViewsWithIds.put(R.id.iv_zodiac, 117);
        sViewsWithIds.put(R.id.tv_zodiac_title, 118);
        sViewsWithIds.put(R.id.tv_zodiac_value, 119);
        sViewsWithIds.put(R.id.iv_zodiac_arrow, 120);
        sViewsWithIds.put(R.id.item_personality_type, 121);
        sViewsWithIds.put(R.id.iv_personality_type, 122);
        sViewsWithIds.put(R.id.tv_personality_type_title, 123);
        sViewsWithIds.put(R.id.tv_personality_type_value, 124);
        sViewsWithIds.put(R.id.iv_personality_type_arrow, 125);
        sViewsWithIds.put(R.id.item_love_languages, 126);
        sViewsWithIds.put(R.id.iv_love_languages, 127);
        sViewsWithIds.put(R.id.tv_love_languages_title, 128);
        sViewsWithIds.put(R.id.tv_love_languages_value, 129);
        sViewsWithIds.put(R.id.iv_love_languages_arrow, 130);
        // Lifestyle section, slots 131 to 162: the header and percent text, then six five-slot
        // rows ending with sleeping habits at 158 to 162. The count checks out as 133 + 6 × 5 =
        // 163.
        sViewsWithIds.put(R.id.lifestyle_title, 131);
        sViewsWithIds.put(R.id.tv_lifestyle_percent, 132);
        sViewsWithIds.put(R.id.item_drinks, 133);
        sViewsWithIds.put(R.id.iv_drinks, 134);
        sViewsWithIds.put(R.id.tv_drinks_title, 135);
        sViewsWithIds.put(R.id.tv_drinks_value, 136);
        sViewsWithIds.put(R.id.iv_drinks_arrow, 137);
        sViewsWithIds.put(R.id.item_smokes, 138);
        sViewsWithIds.put(R.id.iv_smokes, 139);
        sViewsWithIds.put(R.id.tv_smokes_title, 140);
        sViewsWithIds.put(R.id.tv_smokes_value, 141);
        sViewsWithIds.put(R.id.iv_smokes_arrow, 142);
        sViewsWithIds.put(R.id.item_favourite_pets, 143);
        sViewsWithIds.put(R.id.iv_favourite_pets, 144);
        sViewsWithIds.put(R.id.tv_favourite_pets_title, 145);
        sViewsWithIds.put(R.id.tv_favourite_pets_value, 146);
        sViewsWithIds.put(R.id.iv_favourite_pets_arrow, 147);
        sViewsWithIds.put(R.id.item_exercise, 148);
        sViewsWithIds.put(R.id.iv_exercise, 149);
        sViewsWithIds.put(R.id.tv_exercise_title, 150);
        sViewsWithIds.put(R.id.tv_exercise_value, 151);
        sViewsWithIds.put(R.id.iv_exercise_arrow, 152);
        sViewsWithIds.put(R.id.item_dietary_preferences, 153);
        sViewsWithIds.put(R.id.iv_dietary_preferences, 154);
        sViewsWithIds.put(R.id.tv_dietary_preferences_title, 155);
        sViewsWithIds.put(R.id.tv_dietary_preferences_value, 156);
        sViewsWithIds.put(R.id.iv_dietary_preferences_arrow, 157);
        sViewsWithIds.put(R.id.item_sleeping_habits, 158);
        sViewsWithIds.put(R.id.iv_sleeping_habits, 159);
        sViewsWithIds.put(R.id.tv_sleeping_habits_title, 160);
        sViewsWithIds.put(R.id.tv_sleeping_habits_value, 161);
        sViewsWithIds.put(R.id.iv_sleeping_habits_arrow, 162);
        // The completion texts for photos, videos and details take the last three slots, 163 to
        // 165. Slot 165 is the highest index, so the array needs 166 entries.
        sViewsWithIds.put(R.id.tv_photo_completion, 163);
        sViewsWithIds.put(R.id.tv_video_completion, 164);
        sViewsWithIds.put(R.id.tv_details_completion, 165);
    }

    /**
     * Entry point used at inflation: it resolves every listed view into its slot in one walk of
     * the tree before any cast is made.
     */
    public FragmentProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 166 is the highest index in sViewsWithIds (165) plus one, so slot 0 and every mapped
        // view fit. With a smaller count the array would be shorter, and the casts in the private
        // constructor that read bindings[165] and the slots near it would index past its end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 166, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Takes the already mapped array so the tree is walked only once. Every argument is a
     * positional cast, so the order and the types here must match the superclass constructor's
     * parameters exactly.
     */
    private FragmentProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange having no
        // cases. The arguments come in two runs. The first covers the section views, and the
        // second passes many of them again (generator block 11, row containers, both lists, scroll
        // view 0, value texts) plus completion texts 163 to 165, which appear only there. A view
        // missing from the tree leaves its slot null, and null passes through the cast. A view of
        // another class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[59]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[153]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[148]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[143]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[126]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[158]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[138]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[154]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[134]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[137]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[110]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[149]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[152]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[144]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[147]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[112]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[115]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[127]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[130]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[122]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[125]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[159]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[162]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[139]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[142]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[92]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[120]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[131]
            , (com.mingle.twine.views.customviews.LockableScrollView) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.TextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[155]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[150]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[151]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[145]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[146]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (android.widget.TextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[160]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[161]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[153]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[148]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[143]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[126]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[158]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[138]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[116]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.mingle.twine.views.customviews.LockableScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[151]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[146]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[161]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[164]
            , (android.widget.TextView) bindings[165]
            );
        // Clears lockableScrollView1's view tag once the mapped views have been handed to the
        // superclass, and before the root is tagged with this binding.
        this.lockableScrollView1.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from the
        // root, for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. The pass only clears the flag, so
        // hasPendingBindings stays true until executeBindings has run.
        invalidateAll();
    }

    /**
     * Forces a full pass: it sets the dirty flag and then schedules executeBindings through the
     * superclass.
     */
    @Override
    public void invalidateAll() {
        // Locks on this binding, the same monitor that hasPendingBindings and executeBindings use,
        // so the 64-bit flag is written whole and the change is visible to the thread that later
        // binds.
        synchronized(this) {
                // Overwrites whatever flags are set, including the all-ones starting value, with
                // the single bit 1. Only whether the flag is non-zero is ever tested.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling never holds the monitor. requestRebind
        // is the superclass hook that later leads to executeBindings.
        requestRebind();
    }

    /**
     * Reports pending work while the dirty flag is non-zero. It turns false only after
     * executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 1, so this returns true. After a binding pass
            // it is 0, and control falls through to false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag was zero under the lock. The answer is not rechecked after
        // release, so a concurrent invalidateAll can make it stale at once.
        return false;
    }

    /**
     * Accepts any variable id and value without storing either. No expression reads a variable, so
     * nothing needs updating or rebinding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Never reassigned, so every call returns true whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Called by the superclass when an observed field changes. The switch has no cases because the
     * super call registered zero local fields, so a change reported here never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs the binding pass. With no expressions to evaluate, it only clears the dirty flag, which
     * ends the pending state that invalidateAll started. The views keep whatever the layout or
     * other code has set on them.
     */
    @Override
    protected void executeBindings() {
        // Cleared under the same lock as invalidateAll. A concurrent invalidate that lands before
        // this reset is absorbed by it, and one that lands after it stays pending and shows in
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
