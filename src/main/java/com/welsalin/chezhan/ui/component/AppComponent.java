package com.welsalin.chezhan.ui.component;

/**
 * Only the type of three unused fields in the Submit*Data screens; it has no members.
 */
public interface AppComponent {
}
