// Stand-in for Firebase Authentication's FirebaseAuth (a sign-in service, not reachable here): a
// plain in-process version. It keeps email/password accounts, one account per Facebook user and
// anonymous (guest) accounts, and the signed-in user. Each call answers with a play-services Task
// that is completed on the main looper, so its listeners run on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;

import com.facebook.AccessToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public class FirebaseAuth {

    private static final String TAG = "FirebaseAuth";
    private static final int MIN_PASSWORD_LENGTH = 6;

    private static FirebaseAuth instance;

    // Email accounts by lower-case email, Facebook accounts by Facebook user id.
    // (No call signs in by password, so passwords are checked for length and not kept.)
    private final Map<String, FirebaseUser> emailAccounts = new HashMap<>();
    /**
     * Accounts live only in this object's memory; nothing is written to disk, while Firebase keeps
     * the signed-in user across app restarts.
     */
    private final Map<String, FirebaseUser> facebookAccounts = new HashMap<>();
    private FirebaseUser currentUser;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseAuth() {
    }

    /**
     * Needs no FirebaseApp set up first, unlike Firebase, where getInstance fails before
     * initialization.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    // Null until someone signs in.
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // Makes a new account with a new uid and signs it in. Fails with FirebaseAuthEmailException
    // for a malformed or taken email, FirebaseAuthWeakPasswordException for a password under 6.
    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        return completeOnMainLooper(new Callable<AuthResult>() {
            @Override
            public AuthResult call() throws Exception {
                synchronized (FirebaseAuth.this) {
                    // Firebase reports a malformed email with
                    // FirebaseAuthInvalidCredentialsException and a taken one with
                    // FirebaseAuthUserCollisionException; this stub uses
                    // FirebaseAuthEmailException for both.
                    if (!isWellFormed(email)) {
                        throw new FirebaseAuthEmailException("The email address is badly formatted.");
                    }
                    if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
                        throw new FirebaseAuthWeakPasswordException(
                                "The given password is invalid. Password should be at least "
                                        + MIN_PASSWORD_LENGTH + " characters");
                    }
                    String key = email.trim().toLowerCase(Locale.ROOT);
                    if (emailAccounts.containsKey(key)) {
                        throw new FirebaseAuthEmailException(
                                "The email address is already in use by another account.");
                    }
                    FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
                    emailAccounts.put(key, user);
                    currentUser = user;
                    return new AuthResult(user);
                }
            }
        });
    }

    // Signs in the account kept for the Facebook user whose access token the credential holds,
    // making it on first use. Fails for a token that the Facebook SDK does not hold, or holds as
    // expired.
    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        return completeOnMainLooper(new Callable<AuthResult>() {
            @Override
            public AuthResult call() {
                synchronized (FirebaseAuth.this) {
                    String token = credential == null ? null : credential.getToken();
                    // Firebase checks the token with Facebook: here, with the Facebook SDK's own.
                    AccessToken facebookToken = AccessToken.getCurrentAccessToken();
                    if (token == null || facebookToken == null
                            || !token.equals(facebookToken.getToken()) || facebookToken.isExpired()) {
                        throw new IllegalArgumentException(
                                "The supplied auth credential is malformed or has expired.");
                    }
                    FirebaseUser user = facebookAccounts.get(facebookToken.getUserId());
                    if (user == null) {
                        user = new FirebaseUser(UUID.randomUUID().toString());
                        facebookAccounts.put(facebookToken.getUserId(), user);
                    }
                    currentUser = user;
                    return new AuthResult(user);
                }
            }
        });
    }

    // Makes a new anonymous account with a new uid and signs it in.
    public Task<AuthResult> signInAnonymously() {
        return completeOnMainLooper(new Callable<AuthResult>() {
            @Override
            public AuthResult call() {
                synchronized (FirebaseAuth.this) {
                    // A new uid on every call, even while an anonymous user is signed in, whereas
                    // Firebase returns that existing user.
                    currentUser = new FirebaseUser(UUID.randomUUID().toString());
                    return new AuthResult(currentUser);
                }
            }
        });
    }

    // No mail leaves this process: it succeeds for the email of an account and fails with
    // FirebaseAuthEmailException otherwise.
    public Task<Void> sendPasswordResetEmail(final String email) {
        return completeOnMainLooper(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                synchronized (FirebaseAuth.this) {
                    if (!isWellFormed(email)) {
                        throw new FirebaseAuthEmailException("The email address is badly formatted.");
                    }
                    // Firebase fails an unknown email with FirebaseAuthInvalidUserException, not
                    // this type.
                    if (!emailAccounts.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
                        throw new FirebaseAuthEmailException(
                                "There is no user record corresponding to this identifier.");
                    }
                    Log.i(TAG, "Password reset email for " + email.trim());
                    return null;
                }
            }
        });
    }

    private static boolean isWellFormed(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    // Runs work on the main looper, then completes the task with its result or its exception.
    private <T> Task<T> completeOnMainLooper(final Callable<T> work) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = work.call();
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}
