package p5;

/** Stand-in for the consent form's web bridge (name as the build left it); the form is never shown here. */
public final class m_2 {
}
