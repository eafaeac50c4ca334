package com.melvivio.nfilter;


// Marks the SwipeGestureListener constructor that GestureHandler uses
public class ConstructorTag {
}
