package com.velvinix.healthproject1_2022_3_31.activity;

/**
 * The page screen that the second category opens.
 */
public class TopContentActivity extends ContentActivity {
}
