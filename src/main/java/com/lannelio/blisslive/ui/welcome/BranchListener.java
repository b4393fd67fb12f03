/*
 * Empty listener implementing Branch.c_2; WelcomeActivity passes it to its Branch builders.
 */
package com.lannelio.blisslive.ui.welcome;

import io.branch.referral.Branch;

public final class BranchListener implements Branch.c_2 {
}
