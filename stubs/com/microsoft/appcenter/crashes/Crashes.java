// Stand-in for App Center's crash service (no analytics service here).
package com.microsoft.appcenter.crashes;

public class Crashes {
}
