/*
 * Holds an int code, 0 until set, and an optional label, with chainable setters that return this.
 */
package com.welsalin.chezhan.ui.option;

public class CodeLabelFilter {
    private int code;
    private String label = null;

    public CodeLabelFilter() {
    }

    public CodeLabelFilter setCode(int code) {
        this.code = code;
        return this;
    }

    public CodeLabelFilter setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Without a label only the simple class name is returned; with label "A" the result is
     * "CodeLabelFilter - A".
     */
    public String toString() {
        return this.label != null?this.getClass().getSimpleName() + " - " + this.label:this.getClass().getSimpleName();
    }
}
