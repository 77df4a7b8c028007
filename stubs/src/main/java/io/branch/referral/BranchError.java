// Stand-in for the Branch SDK error (io.branch.sdk.android:library): the stand-in SDK, having no network,
// never fails, so none is made.
package io.branch.referral;

public class BranchError {
    private BranchError() {
    }
}
