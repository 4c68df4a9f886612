/*
 * Stand-in for Matisse's Glide thumbnail engine (com.zhihu.matisse, not served): the system picker
 * the stand-in hands on to draws its own thumbnails, so it holds nothing.
 */
package com.zhihu.matisse.engine.impl;

/**
 * Empty, unlike Matisse's GlideEngine, which implements ImageEngine to load images through Glide.
 */
public class GlideEngine {
}
