package com.galvotor.db.models;

// SKELETON: replace
public class Action {
}
