package org.torvitia.clients.shared;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that keeps its text in the form of a mask: each typed digit fills the next
 * placeholder character of the mask, and the mask's own characters are put in between. The text
 * (getText) is the masked text, e.g. "+7 (999) 123-4" for the mask "+7 (###) ###-##-##".
 */
public class MaskedEditText extends EditText {

    private String mask = "";
    private char charRepresentation = '#';
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                formatting = true;
                String masked = format(s.toString());
                if (!masked.equals(s.toString())) s.replace(0, s.length(), masked);
                setSelection(s.length());
                formatting = false;
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        setText(getText().toString());
    }

    public void setCharRepresentation(char charRepresentation) {
        this.charRepresentation = charRepresentation;
    }

    /**
     * Takes the digits of text that are not the mask's own characters at their place, and puts
     * them into the placeholders. The mask's characters are written only up to the last digit, so
     * deleting a digit also removes the separators before it.
     */
    private String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean maskChar = i < mask.length() && mask.charAt(i) != charRepresentation && mask.charAt(i) == c;
            if (Character.isDigit(c) && !maskChar) digits.append(c);
        }
        StringBuilder result = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            if (mask.charAt(i) == charRepresentation) result.append(digits.charAt(next++));
            else result.append(mask.charAt(i));
        }
        return result.toString();
    }
}
