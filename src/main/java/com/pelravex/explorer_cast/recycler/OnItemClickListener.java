/*
 * Callback for a click or a long click on an item, given by its index.
 */
package com.pelravex.explorer_cast.recycler;

public interface OnItemClickListener {

  void onItemClick(final int index);

  boolean onItemLongClick(final int index);
}
