// Stand-in for Play services' OnSuccessListener (c7.f_2).
package c7;

public interface f_2 {
    void onSuccess(Object result);
}
