/*
 * A FileProvider subclass that adds nothing to it.
 */
package com.evrevo.tweetypro.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
