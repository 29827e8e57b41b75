package com.welsalin.chezhan.view.widget;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary settings for InitializeService; every value is BlockCanary's default.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {
}
