// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// the account a token belongs to. The app only names the type (the stand-in never fetches one).
package com.vimeo.networking2;

public final class User {
}
