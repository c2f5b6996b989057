package com.galronor.DmvAlabama;

/**
 * Static state shared across screens: questionSet selects the question set and score counts correct
 * answers.
 */
public class TestClass {
     public static int score = 0;
     public static int signID = 0;
     public static int questionSet;
 }
