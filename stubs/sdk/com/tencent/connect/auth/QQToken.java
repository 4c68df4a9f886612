/* Stand-in for the Tencent QQ open SDK's QQToken (not served): only named as a field type. */
package com.tencent.connect.auth;

public class QQToken {
}
