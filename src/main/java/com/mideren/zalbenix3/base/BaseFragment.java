/*
 * Abstract Fragment base that makes subclasses implement BackPressListener.
 */
package com.mideren.zalbenix3.base;

import androidx.fragment.app.Fragment;

import com.mideren.zalbenix3.support.api.BackPressListener;

public abstract class BaseFragment extends Fragment implements BackPressListener{
}
