/*
 * Single no-argument callback that implementers supply for item selection.
 */
package com.pelravex.explorer_cast.recycler;

public interface OnItemSelectedListener {

  void onItemSelected();
}
