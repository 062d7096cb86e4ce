/*
 * Behaves exactly like ContentActivity and adds no members of its own.
 */
package com.velvinix.healthproject1_2022_3_31.activity;

public class TopContentActivity extends ContentActivity {
}
