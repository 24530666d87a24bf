package com.norlabex.rabbit.views;

/**
 * The comment sheet opened from the video's comment bar: the same sheet as CommentBottomDialog.
 */
public class CommentBottomDialog1 extends CommentBottomDialog {
}
