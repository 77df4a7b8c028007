/*
 * Hosts the sticker input bar in a fragment, hands that bar to a listener as soon as the view is
 * inflated, and connects it to the activity's stickers keyboard layout on start. newInstance sets
 * up the Giphy repository singleton with the given key before the fragment exists. The listener
 * lives only in a field and not in the arguments, so a fragment the system rebuilds has none until
 * setListener is called again. onStart reads binding, so it relies on onCreateView having run
 * first.
 */
package com.mingle.sticker.fragments.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mingle.sticker.GiphyManagement;
import com.mingle.sticker.R;
import com.mingle.sticker.databinding.StickerHolderFragmentBinding;
import com.mingle.sticker.widget.StickerInputBar;
import com.mingle.sticker.widget.StickersKeyboardLayout;

import io.reactivex.disposables.CompositeDisposable;

public class StickerHolderFragment extends Fragment {
    private StickerHolderFragmentBinding binding;
    private StickersKeyboardLayout keyboardLayout;
    private final CompositeDisposable disposables = new CompositeDisposable();


    private OnInputBarReadyListener listener;

    public interface OnInputBarReadyListener {
        void onInputBarReady(StickerInputBar stickerInputBar);
    }

    public static StickerHolderFragment newInstance(OnInputBarReadyListener listener, String GIPHY_API_KEY){
        GiphyManagement.getInstance().initRepository(GIPHY_API_KEY);
        StickerHolderFragment fragment = new StickerHolderFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(OnInputBarReadyListener listener) {
        this.listener = listener;
    }



    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = StickerHolderFragmentBinding.inflate(inflater, container, false);
       // The bar is handed out before onViewCreated runs, so the listener sees it before
       // hideStickerFrame is applied; with no listener, nobody receives the bar.
       if(listener != null){
           listener.onInputBarReady(binding.stickerInputBar);
       }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the current subscriptions but leaves the container usable for the next
        // view.
        disposables.clear();
        // Dropping the reference makes the next onStart look the layout up again and rebind it to
        // the new binding's input bar.
        keyboardLayout = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lookup runs once per view lifetime and depends on the activity layout holding a view
        // with the stickers_keyboard id.
        if(keyboardLayout == null && getActivity() != null){
            keyboardLayout = getActivity().findViewById(R.id.stickers_keyboard);
            keyboardLayout.setKeyboardVisibilityChangeListener(binding.stickerInputBar.getTextKeyboardVisibleListener());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.stickerInputBar.hideStickerFrame();
    }
}
