/*
 * Receives the Google id token after sign-in, or null when it failed.
 */
package app.login;

public  interface SignInResultCallback {
  void onSignInResult(String idToken);
}
