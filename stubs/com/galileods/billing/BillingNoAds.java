// Stand-in for the billing service's "no ads" offer: answers as BillingRemoveAds does.
package com.galileods.billing;

public class BillingNoAds extends BillingRemoveAds {
}
