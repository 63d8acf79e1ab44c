package com.pelvevo.mazarsliveapp.ui.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp (this package) from it.
 */
@GlideModule
public final class PelvevoGlideModule extends AppGlideModule {
}
