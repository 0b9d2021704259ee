package com.mivorio.dev700274.app744542;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Prefers ARGB_8888 decoding: 4 bytes per pixel, with alpha.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
	@Override
	public final void a(f_2 builder) {
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
