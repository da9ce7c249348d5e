/*
 * Colors a run of text with a fixed foreground color while carrying an eid string that callers
 * read back through getEid.
 */
package com.vallelix.controller.message;

import android.annotation.SuppressLint;
import android.text.style.ForegroundColorSpan;

@SuppressLint("ParcelCreator")
public class MentionSpan extends ForegroundColorSpan {

    private final String eid;

    public MentionSpan(String eid, int color) {
        super(color);
        this.eid = eid;
    }

    public String getEid() {
        return eid;
    }

}
