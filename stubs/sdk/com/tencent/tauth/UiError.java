/* Stand-in for the Tencent QQ open SDK's UiError (not served): a failed share, handed to IUiListener.onError. */
package com.tencent.tauth;

public class UiError {
}
