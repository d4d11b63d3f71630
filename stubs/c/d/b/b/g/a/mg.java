// Stand-in for the ads SDK (no network answers here, so no ad ever loads): a rewarded ad's reward item.
package c.d.b.b.g.a;

public class mg {
}
