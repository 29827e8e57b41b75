/*
 * Holds an int code, 0 until set, and an optional label; each setter returns this so calls can be
 * chained.
 */
package com.welsalin.chezhan.ui.option;

public class CodeLabelItem {
    private int code;
    private String label = null;

    public CodeLabelItem setCode(int code) {
        this.code = code;
        return this;
    }

    public CodeLabelItem setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Gives the runtime class's simple name, followed by " - " and the label when one is set.
     */
    public String toString() {
        return this.label != null?this.getClass().getSimpleName() + " - " + this.label:this.getClass().getSimpleName();
    }
}
