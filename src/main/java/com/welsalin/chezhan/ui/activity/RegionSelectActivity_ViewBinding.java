/*
 * Connects RegionSelectActivity's toolbar and recycler view fields to the layout. The constructor
 * finds each required view by id and casts it, using the window's decor view as root when none is
 * given. Unbind clears both fields and refuses a second call.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RegionSelectActivity_ViewBinding implements Unbinder {
	private RegionSelectActivity target;

	@UiThread
	public RegionSelectActivity_ViewBinding(RegionSelectActivity regionSelectActivity) {
		this(regionSelectActivity, regionSelectActivity.getWindow().getDecorView());
	}

	@UiThread
	public RegionSelectActivity_ViewBinding(RegionSelectActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RegionSelectActivity target = this.target;
		// Once cleared, target is null, so a repeated unbind throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.mRecyclerView = null;
	}
}
