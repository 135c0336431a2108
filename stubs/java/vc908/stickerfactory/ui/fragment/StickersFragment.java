// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// A row of a few sticker codes and a backspace button.
package vc908.stickerfactory.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.ui.OnEmojiBackspaceClickListener;
import vc908.stickerfactory.ui.OnStickerSelectedListener;

public class StickersFragment extends Fragment {
    static final String[] STICKERS = {"[[basic_smile]]", "[[basic_love]]", "[[basic_ok]]", "[[basic_sad]]"};

    private OnStickerSelectedListener onStickerSelectedListener;
    private OnEmojiBackspaceClickListener onEmojiBackspaceClickListener;

    public void setOnStickerSelectedListener(OnStickerSelectedListener listener) {
        this.onStickerSelectedListener = listener;
    }

    public void setOnEmojiBackspaceClickListener(OnEmojiBackspaceClickListener listener) {
        this.onEmojiBackspaceClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (final String code : STICKERS) {
            Button button = new Button(inflater.getContext());
            // Each sticker here is a text button with the code's inner name as its label
            // ("[[basic_smile]]" shows as "basic_smile"), where the SDK's panel shows sticker
            // images.
            button.setText(code.substring(2, code.length() - 2));
            button.setOnClickListener(v -> {
                if (onStickerSelectedListener != null) {
                    onStickerSelectedListener.onStickerSelected(code);
                }
            });
            layout.addView(button);
        }
        Button backspace = new Button(inflater.getContext());
        backspace.setText("Del");
        backspace.setOnClickListener(v -> {
            if (onEmojiBackspaceClickListener != null) {
                onEmojiBackspaceClickListener.onEmojiBackspaceClicked();
            }
        });
        layout.addView(backspace);
        Button shop = new Button(inflater.getContext());
        shop.setText("Shop");
        shop.setOnClickListener(v -> StickersManager.openShop(v.getContext()));
        layout.addView(shop);
        return layout;
    }
}
