package com.bradania.android.sdk.data.model;

/** An area a job never runs in: the same circle as an AreaPoint (radius in metres). */
public class IgnoreArea extends AreaPoint {
}
