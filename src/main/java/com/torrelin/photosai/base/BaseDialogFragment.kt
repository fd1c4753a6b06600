/*
 * An open DialogFragment subclass with no members of its own, for dialogs to extend.
 */
package com.torrelin.photosai.base

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment()
