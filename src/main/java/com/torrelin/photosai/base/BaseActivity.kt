/*
 * An open AppCompatActivity subclass with no members of its own, for screens to extend.
 */
package com.torrelin.photosai.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
