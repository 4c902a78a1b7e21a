package com.galvotor.fragments;

// SKELETON: replace
public class PostFormFragment extends BaseFragment {
}
