// Stand-in for Play services' OnFailureListener (c7.e_2).
package c7;

public interface e_2 {
    void onFailure(Exception e);
}
