package WelmeLio;

/**
 * Pairs a window with its position so that both can be passed around together.
 */
class WindowAndIndex { //This class is to record the assigned window and its position in the vector
	AccessWindow window;
	int index;
}
