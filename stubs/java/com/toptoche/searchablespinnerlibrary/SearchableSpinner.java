/*
 * Stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary), which no
 * registry serves. It is a plain Spinner that keeps the title its caller gives it and shows that
 * title as the prompt of its choice dialog; it has no search field.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    private String title;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the title and uses it as the spinner's prompt.
     */
    public void setTitle(String title) {
        this.title = title;
        setPrompt(title);
    }
}
