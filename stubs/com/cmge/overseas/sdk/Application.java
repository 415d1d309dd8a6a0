// Stand-in for the CMGE sign-in and payment SDK's Application: a plain android.app.Application.
package com.cmge.overseas.sdk;

public class Application extends android.app.Application {
}
