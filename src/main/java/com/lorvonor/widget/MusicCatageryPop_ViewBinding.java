/*
 * Looks up the popup's list, title text and divider by id in the inflated source view and assigns
 * them to the target's fields. unbind clears those fields, and a second call to it throws
 * IllegalStateException.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicCatageryPop_ViewBinding implements Unbinder {
    private MusicCatageryPop target;

    public MusicCatageryPop_ViewBinding(MusicCatageryPop target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all three views.
        target.album_play_mdoel_recyleview = Utils.findRequiredViewAsType(source, R.id.album_play_mdoel_recyleview, "field 'album_play_mdoel_recyleview'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.textLine = Utils.findRequiredView(source, R.id.textLine, "field 'textLine'");
    }

    @Override
    public void unbind() {
        MusicCatageryPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.album_play_mdoel_recyleview = null;
        target.textView = null;
        target.textLine = null;
    }
}
