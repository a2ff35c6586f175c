package com.pelravex.explorer_cast.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen that the help screen's start card opens.
 */
public class MainActivity extends AppCompatActivity {
}
