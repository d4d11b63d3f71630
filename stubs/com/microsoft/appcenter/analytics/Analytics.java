// Stand-in for App Center's analytics service (no analytics service here).
package com.microsoft.appcenter.analytics;

public class Analytics {
}
