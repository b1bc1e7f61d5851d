package checks;

/** Stand-in: the same Kotlin Intrinsics as app.checks.NullChecks, under another name the code uses. */
public final class NullChecks extends app.checks.NullChecks {
}
