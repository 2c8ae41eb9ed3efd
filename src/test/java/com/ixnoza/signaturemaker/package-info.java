/** The app's tests draw real pixels, so saved images and canvas backgrounds can be compared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.ixnoza.signaturemaker;

import org.robolectric.annotation.GraphicsMode;
