package com.welsalin.chezhan.view;

/**
 * The same spacing as GridSpacingDecoration, under the name the group lists use.
 */
public class SpaceItemDecoration extends GridSpacingDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}
