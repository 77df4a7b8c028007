/*
 * Lists countries with a check indicator and handles two picking modes chosen at construction. In
 * single-selection mode, the selected flag lives on each Country: a tap on an unselected row
 * clears the flag on every other row, notifies onCountryChecked and sets its own flag, and every
 * tap then ends with finish. Otherwise, the adapter keeps the chosen name and dial code itself,
 * updates them on each tap and passes them to onCountryChosen, and onBindViewHolder shows the
 * indicator on rows matching that pair. The list is fed through ListAdapter, with
 * CountryDiffCallback deciding identity by country code.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.TwCheckableCountryItemBinding;
import com.mingle.twine.models.Country;

import java.util.Locale;

public class CountrySelectionRecyclerViewAdapter extends ListAdapter<Country, CountrySelectionRecyclerViewAdapter.ViewHolder> {
    private final boolean singleSelection;
    private final OnItemClickListener listener;
    private final boolean showDialCode;
    /**
     * Used only outside single-selection mode, to decide which row shows the indicator; set by the
     * constructor and by taps.
     */
    private String selectedName;
    private String selectedDialCode;

    public CountrySelectionRecyclerViewAdapter(
            String str,
            String str2,
            boolean singleSelection,
            boolean showDialCode,
            OnItemClickListener listener
    ) {
        super(new CountryDiffCallback());
        this.selectedDialCode = str2;
        this.selectedName = str;
        this.listener = listener;
        this.singleSelection = singleSelection;
        this.showDialCode = showDialCode;
    }

    /**
     * Walks every row and clears and redraws each selected one except position i; rows that are
     * already unselected are skipped, so only changed rows rebind.
     */
    private void deselectOthers(int i) {
        int itemCount = getItemCount();
        for (int i2 = 0; i2 < itemCount; i2++) {
            Country country = getItem(i2);
            if (i2 != i && country != null && country.isSelected()) {
                country.setSelected(false);
                notifyItemChanged(i2);
            }
        }
    }

    private void onItemClick(ViewHolder viewHolder, View view) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Skips a holder that has been removed or not yet laid out, whose position is -1.
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
            return;
        }
        Country country = getItem(adapterPosition);
        if (singleSelection) {
            // Tapping an already selected row changes nothing here but still falls through to
            // finish.
            if (!country.isSelected()) {
                deselectOthers(adapterPosition);
                // The listener is called before the flag is set, so it sees the country still
                // unselected.
                OnItemClickListener onItemClickListener = listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onCountryChecked(country);
                }
                // The flag was false on entering this branch, so this always sets it to true.
                country.setSelected(!country.isSelected());
                notifyItemChanged(adapterPosition);
            }
            OnItemClickListener onItemClickListener2 = listener;
            if (onItemClickListener2 != null) {
                onItemClickListener2.finish();
                return;
            }
            return;
        }
        // The stored name and code change only when a listener exists, and no rebind is requested
        // here, so the indicator moves only when rows are next bound.
        OnItemClickListener onItemClickListener3 = listener;
        if (onItemClickListener3 != null) {
            selectedName = country.getCountryName();
            String numericCode = country.getNumericCode();
            selectedDialCode = numericCode;
            onItemClickListener3.onCountryChosen(view, selectedName, numericCode, country.getCountryCode());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Country item = getItem(i);
        String countryName = item.getCountryName();
        String numericCode = item.getNumericCode();

        // The view named textCountryCode receives the country name, and textCountryName receives
        // the dial code with a '+' prefix.
        viewHolder.binding.textCountryCode.setText(countryName);

        if (showDialCode) {
            viewHolder.binding.textCountryName.setVisibility(View.VISIBLE);
            viewHolder.binding.textCountryName.setText(String.format(Locale.US, "+%s", numericCode));
        } else {
            viewHolder.binding.textCountryName.setVisibility(View.GONE);
        }
        // Single-selection mode reads the Country's own flag. The other mode matches the stored
        // name ignoring case, and also matches the dial code only when dial codes are shown.
        if (singleSelection) {
            if (item.isSelected()) {
                viewHolder.binding.layoutRoot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.layoutRoot.setVisibility(View.INVISIBLE);
            }
        } else if (countryName.equalsIgnoreCase(selectedName) && (!showDialCode || numericCode.equalsIgnoreCase(selectedDialCode))) {
            viewHolder.binding.layoutRoot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.layoutRoot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tw_checkable_country_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setOnClickListener(view -> onItemClick(viewHolder, view));
        return viewHolder;
    }

    public interface OnItemClickListener {
        void finish();

        void onCountryChecked(Country country);

        void onCountryChosen(View view, String str, String str2, String str3);
    }

    public static class CountryDiffCallback extends DiffUtil.ItemCallback<Country> {
        @Override
        public boolean areContentsTheSame(Country country, Country country2) {
            // Contents compare the name and the selected flag, so toggling selection makes a
            // resubmitted item rebind.
            return country.getCountryName().equals(country2.getCountryName()) && country.isSelected() == country2.isSelected();
        }

        @Override
        public boolean areItemsTheSame(Country country, Country country2) {
            // Two entries count as the same country when their country codes are equal.
            return country.getCountryCode().equals(country2.getCountryCode());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TwCheckableCountryItemBinding binding;

        public ViewHolder(View view) {
            super(view);
            binding = TwCheckableCountryItemBinding.bind(view);
        }
    }
}
